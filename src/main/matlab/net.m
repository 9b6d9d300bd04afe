function n = net(sales, cost, expenses)
  % net: the gross of sales and cost less the expenses, elementwise
  n = gross(sales, cost) - expenses;
end
