function g = gross(sales, cost)
  % gross: the sales less the cost, elementwise
  g = sales - cost;
end
