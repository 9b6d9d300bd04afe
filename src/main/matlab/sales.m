function s = sales(amounts)
  % sales: the sum of the amounts
  s = sum(amounts);
end
